/*
 * Routes page calls to registered objects: Bridge splits the method name at its last dot, looks up
 * the part before it in the map that addJavascriptObject fills (no dot means the empty namespace),
 * and prefers an annotated method taking the data and a CompletionHandler over one taking only the
 * data. When the page gave a callback name, Answer posts each reply to the UI thread as script,
 * and a final reply also deletes that callback, so progress data must come before complete.
 */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for DSBridge's DWebView, which no registry serves: a WebView whose page calls the
 * app's bridge objects. The page calls {@code _dsbridge.call(method, args)} with args as JSON
 * {"data": argument, "_dscbstub": callback name}; the call reaches the @JavascriptInterface method
 * of that name (namespace.method for a named object) as method(Object data, CompletionHandler).
 * The handler's answer goes back to the page as {@code callback({"data": value})}.
 */
public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> mJavascriptObjects = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        mJavascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * With true, alert, confirm and prompt of the page answer at once instead of waiting.
     */
    public void disableJavascriptDialogBlock(boolean disable) {
        setWebChromeClient(!disable ? null : new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.confirm(defaultValue);
                return true;
            }
        });
    }

    /**
     * The object the page sees as _dsbridge.
     */
    public class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) throws JSONException {
            JSONObject args = new JSONObject(argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            int dot = methodName.lastIndexOf('.');
            Object target = mJavascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            if (target == null) {
                return error("no bridge object for " + methodName);
            }
            try {
                Method async = find(target, name, Object.class, CompletionHandler.class);
                if (async != null) {
                    async.invoke(target, data, new Answer(callback));
                    return new JSONObject().put("code", 0).toString();
                }
                Method sync = find(target, name, Object.class);
                if (sync != null) {
                    return new JSONObject().put("code", 0).put("data", sync.invoke(target, data)).toString();
                }
                return error("no method " + methodName);
            } catch (IllegalAccessException e) {
                return error(e.toString());
            } catch (InvocationTargetException e) {
                return error(e.getCause().toString());
            }
        }

        private Method find(Object target, String name, Class<?>... types) {
            try {
                Method method = target.getClass().getMethod(name, types);
                return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        private String error(String message) throws JSONException {
            return new JSONObject().put("code", -1).put("msg", message).toString();
        }
    }

    private class Answer implements CompletionHandler<Object> {
        private final String mCallback;

        Answer(String callback) {
            mCallback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean last) {
            if (mCallback == null) {
                return;
            }
            final String script;
            try {
                script = String.format("%s(%s);%s", mCallback,
                        new JSONObject().put("data", value == null ? JSONObject.NULL : value),
                        last ? "delete window." + mCallback + ";" : "");
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
