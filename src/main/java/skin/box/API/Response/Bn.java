/*
 * Element type of Helps' "bn" list; toString labels its name and text with "Bn".
 */
package skin.box.API.Response;

public class Bn extends ResponseLang{

    @Override
    public String toString() {
        return "Bn{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
