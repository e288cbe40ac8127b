/*
 * Element type of Helps' "ru" list; toString labels its name and text with "Ru".
 */
package skin.box.API.Response;

public class Ru extends ResponseLang{

    @Override
    public String toString() {
        return "Ru{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
