package net.quavator.quavator.util;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 로그 설정 (Application.msg_configure) 을 지금 한 번, 그리고 매일 자정마다 다시 실행한다.
 * 로그 파일 이름에 날짜가 들어가므로 날이 바뀌면 새 파일로 바뀐다.
 */
public class LogConfigTimer {

    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    private static Timer timer;

    public static synchronized void execute() {
        Application.msg_configure();

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("LogConfigTimer", true);

        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Application.msg_configure();
            }
        }, midnight.getTime(), ONE_DAY);
    }
}
