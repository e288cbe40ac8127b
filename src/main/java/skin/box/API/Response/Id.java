/*
 * Element type of Helps' "id" list; toString labels its name and text with "Id".
 */
package skin.box.API.Response;

public class Id extends ResponseLang{

    @Override
    public String toString() {
        return "Id{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
