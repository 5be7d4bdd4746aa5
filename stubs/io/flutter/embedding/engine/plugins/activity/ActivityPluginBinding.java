// Stand-in for the Flutter embedding (not served by any registry): hands the host's activity to a plug-in.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
  Activity getActivity();
}
