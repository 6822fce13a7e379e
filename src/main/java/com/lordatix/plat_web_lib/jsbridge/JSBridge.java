package com.lordatix.plat_web_lib.jsbridge;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.lordatix.plat_web_lib.jsbridge.impl.JsObserverListener;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JSBridge {

  /**
   * Static, so every JSBridge instance shares the registrations, and registering a name again
   * replaces its earlier method table.
   */
  private static Map<String, HashMap<String, Method>> exposedMethods = new HashMap<String, HashMap<String, Method>>();
  public JsObserverListener mJsObserverListener;


  /**
   * 获取某个类中可暴露给JavaScript的公共静态方法，
   * 参数必须为(JsObserverListener, WebView, JSONObject, Callback)
   */
  private HashMap<String, Method> getAllMethod(Class object) throws Exception {
    HashMap<String, Method> map = new HashMap<String, Method>();
    // 获取它的所有方法 methods
    Method[] methods = object.getDeclaredMethods();
    for (Method method : methods) {// 遍历methods方法，取出它们中的公共静态方法
      // 方法的修饰词
      int mod = method.getModifiers();
      // The modifiers must equal exactly public plus static, so a method that is also final or
      // synchronized is skipped.
      if (mod == Modifier.STATIC + Modifier.PUBLIC) {
        String name = method.getName();
        if (name != null) {
          Class[] parameterTypes = method.getParameterTypes();
          if (parameterTypes != null && parameterTypes.length == 4 && parameterTypes[0] == JsObserverListener.class && parameterTypes[1] == WebView.class && parameterTypes[2] == JSONObject.class && parameterTypes[3] == Callback.class) {
            map.put(name, method);
          }
        }
      }
    }
    return map;
  }


    /*************************************************JS回调Java的接口**********************************************************/

  /***
   * 调用Java方法，传递参数
   * @param view webView
   * @param uriString 类名+方法名+方法对应的参数 参数在URI中
   * @return 始终为null
   */
  public String callJava(WebView view, String uriString) {
    Log.d("param--uriString>", uriString+"");
    // 去掉base64图片数据的前缀
    uriString = uriString.replace("data:image/png;base64,", "");
    String _json_param = "{}";//param参数的内容
    String _callBack_index = "";//回调的index
    String exposeName = "";//注册时暴露的类名
    String overrideMethodName = "";//方法名

    if (!TextUtils.isEmpty(uriString) && uriString.startsWith("JSBridge")) {
      Uri uri = Uri.parse(uriString);
      exposeName = uri.getHost();
      // Everything after the first question mark becomes the JSON text; with none, or with one
      // only at the very end, the param stays {}.
      if (uriString.contains("?") && !uriString.endsWith("?")) {
        _json_param = uriString.substring(uriString.indexOf("?") + 1);
      }

      _callBack_index = uri.getPort() + "";
      String path = uri.getPath();
      if (!TextUtils.isEmpty(path)) {
        path = path.replace("/", "");
        overrideMethodName = path;
      } else {
        overrideMethodName = "";
      }

    }



    if (exposedMethods.containsKey(exposeName)) {
      HashMap<String, Method> mMethodsMap = exposedMethods.get(exposeName);//所有方法
      if (mMethodsMap != null && mMethodsMap.size() != 0 && mMethodsMap.containsKey(overrideMethodName)) {
        Method method = mMethodsMap.get(overrideMethodName);
        if (method != null) {
          Log.d("param-->", _json_param+"");
          try {
            // Failures, such as invalid JSON in the param or an exception from the method, are
            // printed and dropped; replies reach the page only through the Callback.
            method.invoke(null, mJsObserverListener, view, new JSONObject(_json_param), new Callback(view, _callBack_index));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

    }
    return null;
  }

    /*****************************注册可以被JavaScript调用的Java方法**********************************/

  /**
   * 注册 ，内部自动处理，不需要修改。
   *
   * @param exposeName 将要暴露给JavaScript调用的Java类名字
   * @param clazz      bridge的实现类
   * @param jsObserverListener 被暴露方法调用时传入的监听者
   */
  public void register(String exposeName, Class<? extends IBridge> clazz, JsObserverListener jsObserverListener) {
    try {
      mJsObserverListener = jsObserverListener;
      exposedMethods.put(exposeName, getAllMethod(clazz));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
