// Stand-in for the styled-toast library (it can't be had here): hands on to a plain Toast.
package custom.toast.lib;

import android.content.Context;
import android.widget.Toast;

public class StyledToast {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
