/*
 * Pulls the first standalone six-digit run out of incoming SMS text and hands it to a subclass.
 * register subscribes this receiver to the system's SMS-received broadcast. onReceive walks the
 * broadcast's messages and calls onCode with the first match, then stops.
 */
package tw.solvetro.android.ui.User;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到短信时取出其中的 6 位验证码
 */
public abstract class SmsReceiver extends BroadcastReceiver {

    /**
     * The lookarounds reject digits on either side, so "1234567" gives no match, while "code
     * 123456." yields "123456".
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // Android 13 and later take an explicit export flag; EXPORTED lets broadcasts from outside
        // the app, such as the system's SMS broadcast, reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Matcher matcher = CODE.matcher(message.getMessageBody());
            if (matcher.find()) {
                onCode(matcher.group());
                // Returning after the first match makes onCode run at most once per broadcast.
                return;
            }
        }
    }

    protected abstract void onCode(String vCode);
}
