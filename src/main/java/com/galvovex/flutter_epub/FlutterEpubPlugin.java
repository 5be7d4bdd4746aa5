/*
 * Bridges the Flutter method channel flutter_epub to the native reader and the decryption helper.
 * onMethodCall sends openFile to LinksRerader.openBookPath with the current activity. It sends
 * decryptFile to EecryptEpubUtil.decryptFile and replies with that boolean. Any other method is
 * answered as not implemented. The ActivityAware callbacks set and clear the activity field, so it
 * is null whenever no activity is attached.
 */
package com.galvovex.flutter_epub;

import android.app.Activity;

import com.links.LinksRerader;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterEpubPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  /**
   * Set on attach and reattach and cleared on either detach; openBook passes it along as it is.
   */
  Activity activity;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_epub");
    channel.setMethodCallHandler(this);
  }

  private MethodChannel channel;

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("openFile")) {
      openBook(call);
    } else if (call.method.equals("decryptFile")) { //解密epub里面的文章
      decryptFile(call, result);
    } else {
      result.notImplemented();
    }
  }

  public void openBook(MethodCall call) {
    String path = call.argument("filePath");   //路径 不带解压的。
    String name = call.argument("name");
    String id = call.argument("id");
    LinksRerader.openBookPath(activity, path, name, id);
  }

  //解密epub
  public void decryptFile(MethodCall call, MethodChannel.Result result) {
    String path = call.argument("unZipPath");
    String id = call.argument("id");
    // The reply is true when some file failed to decrypt, since decryptFile inverts decryptHtml.
    result.success(EecryptEpubUtil.decryptFile(path, id));
  }


  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Removing the handler stops channel calls from reaching this instance after the engine
    // detaches.
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override public void onDetachedFromActivity() {
    activity = null;
  }

  @Override public void onDetachedFromActivityForConfigChanges() {
    activity = null;
  }

  @Override public void onReattachedToActivityForConfigChanges(
          ActivityPluginBinding binding
  ) {
    activity = binding.getActivity();
  }
}
