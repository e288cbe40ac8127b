/*
 * Element type of Helps' "ko" list; toString labels its name and text with "Ko".
 */
package skin.box.API.Response;

public class Ko extends ResponseLang{

    @Override
    public String toString() {
        return "Ko{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
