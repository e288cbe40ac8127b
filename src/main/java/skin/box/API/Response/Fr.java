/*
 * Element type of Helps' "fr" list; toString labels its name and text with "Fr".
 */
package skin.box.API.Response;

public class Fr extends ResponseLang{

    @Override
    public String toString() {
        return "Fr{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
