/*
 * Element type of Helps' "ar" list; toString labels its name and text with "Ar".
 */
package skin.box.API.Response;

public class Ar extends ResponseLang{

    @Override
    public String toString() {
        return "Ar{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
