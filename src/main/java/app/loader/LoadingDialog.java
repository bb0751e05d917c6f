package app.loader;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.jalvora.zhuoyilingyin.R;

/**
 * @description: 加载对话框，静态保存最近创建的实例
 */
public class LoadingDialog extends Dialog {
    /**
     * Holds only the most recently built dialog until it is dismissed; every call to createDialog()
     * overwrites it, and setMessage acts on it.
     */
    private static LoadingDialog instance = null;
    private Context context = null;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 创建对话框并设置布局，不会自动显示
     *
     * @param context 上下文
     * @return 新创建的对话框，可继续设置文字信息
     */
    public static LoadingDialog createDialog(Context context) {
        // Only builds the dialog with its theme and layout; the caller still has to call
        // Dialog.show() to display it.
        instance = new LoadingDialog(context, R.style.CustomDialog);
        instance.setContentView(R.layout.custom_progress);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    /**
     * 可调用该方法修改加载的信息 例如 加载中，登录中 保存中
     *
     * @param strMessage 信息
     */
    public LoadingDialog setMessage(String strMessage) {
        // Looks the view up on the latest instance from createDialog(), not necessarily on this
        // object, and returns that instance for chaining.
        TextView tvMsg = (TextView) instance.findViewById(R.id.msgstr);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
    }
}
