/*
 * Element type of Helps' "ja" list; toString labels its name and text with "Ja".
 */
package skin.box.API.Response;

public class Ja extends ResponseLang{

    @Override
    public String toString() {
        return "Ja{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
