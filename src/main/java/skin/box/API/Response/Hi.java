/*
 * Element type of Helps' "hi" list; toString labels its name and text with "Hi".
 */
package skin.box.API.Response;

public class Hi extends ResponseLang{

    @Override
    public String toString() {
        return "Hi{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
