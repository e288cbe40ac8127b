/*
 * Element type of Helps' "de" list; toString labels its name and text with "De".
 */
package skin.box.API.Response;

public class De extends ResponseLang{

    @Override
    public String toString() {
        return "De{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
