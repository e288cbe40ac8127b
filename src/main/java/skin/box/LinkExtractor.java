package skin.box;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkExtractor {
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");

    /**
     * The http(s) links of a text, in order; empty when there are none.
     */
    public static List<String> pullLinks(String text) {
        List<String> links = new ArrayList<>();
        Matcher matcher = LINK.matcher(text);
        while (matcher.find())
            links.add(matcher.group());
        return links;
    }
}
