// Stand-in for the Flutter embedding (not served by any registry): the host engine's messenger,
// which hands a call sent on a channel to the handler registered for it.
package io.flutter.plugin.common;

import java.util.HashMap;

public class BinaryMessenger {
  private final HashMap<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  public void send(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.onMethodCall(call, result);
    }
  }
}
