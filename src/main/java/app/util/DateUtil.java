package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u000e\u0010\t\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\bR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/youzan/mobile/zanim/util/DateUtil;", "", "()V", "sdf", "Ljava/text/SimpleDateFormat;", "getTime", "", "lastUpdate", "", "unixTimestampToDate", "unixTimestamp", "library_release"})
public final class DateUtil {
    public static final DateUtil INSTANCE = new DateUtil();
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @NotNull
    public final String getTime(long lastUpdate) {
        String formatted;
        Calendar now = Calendar.getInstance();
        Calendar updated = Calendar.getInstance();
        updated.setTime(new Date(lastUpdate));
        // day difference between the local calendar days
        int dayDiff = (int) (localDayNumber(now) - localDayNumber(updated));
        if (dayDiff > 1) {
            return sdf.format(new Date(lastUpdate));
        } else if (dayDiff == 1) {
            return "昨天";
        } else {
            if (dayDiff == 0) {
                int amPm = updated.get(Calendar.AM_PM);
                Object[] args;
                switch (amPm) {
                    case Calendar.AM:
                        args = new Object[]{Integer.valueOf(updated.get(Calendar.HOUR) == 0 ? 12 : updated.get(Calendar.HOUR)), Integer.valueOf(updated.get(Calendar.MINUTE))};
                        formatted = String.format("上午%d:%02d", args);
                        Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
                        break;
                    default:
                        args = new Object[]{Integer.valueOf(updated.get(Calendar.HOUR) == 0 ? 12 : updated.get(Calendar.HOUR)), Integer.valueOf(updated.get(Calendar.MINUTE))};
                        formatted = String.format("下午%d:%02d", args);
                        Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
                        break;
                }
                return formatted;
            }
            return sdf.format(new Date(lastUpdate));
        }
    }

    @NotNull
    public final String unixTimestampToDate(long unixTimestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/M/d aa H:mm:ss", Locale.SIMPLIFIED_CHINESE);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        String format = simpleDateFormat.format(new Date(unixTimestamp));
        Intrinsics.checkExpressionValueIsNotNull(format, "simpleDateFormat.format(Date(unixTimestamp))");
        return format;
    }

    private static long localDayNumber(Calendar c) {
        return (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
    }

    private DateUtil() {
    }
}
