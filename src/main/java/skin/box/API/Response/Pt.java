/*
 * Element type of Helps' "pt" list; toString labels its name and text with "Pt".
 */
package skin.box.API.Response;

public class Pt extends ResponseLang{

    @Override
    public String toString() {
        return "Pt{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
