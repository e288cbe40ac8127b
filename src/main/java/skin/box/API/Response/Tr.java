/*
 * Element type of Helps' "tr" list; toString labels its name and text with "Tr".
 */
package skin.box.API.Response;

public class Tr extends ResponseLang{

    @Override
    public String toString() {
        return "Tr{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
