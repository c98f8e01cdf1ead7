package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an appcompat AlertDialog from the fields its callers fill in on {@link Params}.
 */
public class AppAlertDialog {

    public static class Params {
        public Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public View mView;
    }

    public static class Builder {
        public final Params params = new Params();

        public Builder(Context context) {
            params.mContext = context;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(params.mContext)
                    .setTitle(params.mTitle)
                    .setMessage(params.mMessage)
                    .setView(params.mView)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .create();
        }
    }
}
