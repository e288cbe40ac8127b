/*
 * Element type of Helps' "en" list; toString labels its name and text with "En".
 */
package skin.box.API.Response;

public class En extends ResponseLang{
    @Override
    public String toString() {
        return "En{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
