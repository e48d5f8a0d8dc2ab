package net.quavator.quavator.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /**
     * from 에서 to 까지의 날 수 ("yyyy-MM-dd"). to 가 뒤면 양수, 같은 날이면 0.
     * 날짜 뒤에 시간이 붙어 있어도 날짜 부분만 읽는다.
     */
    public static long diffOfDate(String from, String to) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        // 서머타임 없이 하루를 정확히 24시간으로 세기 위해 UTC 로 읽는다.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        long fromTime = format.parse(from).getTime();
        long toTime = format.parse(to).getTime();

        return TimeUnit.MILLISECONDS.toDays(toTime - fromTime);
    }
}
