/*
 * Element type of Helps' "es" list; toString labels its name and text with "Es".
 */
package skin.box.API.Response;

public class Es extends ResponseLang{

    @Override
    public String toString() {
        return "Es{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
