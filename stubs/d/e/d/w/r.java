// Part of the Cloud Firestore stand-in (see g_2): the documents a collection read returned.
package d.e.d.w;

import java.util.Iterator;
import java.util.List;

public class r implements Iterable<d_2> {
    public final List<d_2> documents;

    public r(List<d_2> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<d_2> iterator() {
        return documents.iterator();
    }
}
