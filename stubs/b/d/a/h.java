// Stand-in for the permissions helper's result callback (not served), under its minified names.
package b.d.a;

import java.util.List;

public interface h {
    /** The granted permissions; all is true when every requested one was granted. */
    void b(List<String> granted, boolean all);
}
