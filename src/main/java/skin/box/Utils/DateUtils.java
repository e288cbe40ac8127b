package skin.box.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Today as "dd.MM.yyyy" (no ':', the value is stored as "date:counter").
     */
    public static String getThisDate() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());
    }
}
