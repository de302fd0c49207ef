// Part of the Cloud Firestore stand-in (see g_2): the documents a collection read returned.
package d.e.d.w;

import java.util.Iterator;
import java.util.List;

public class r implements Iterable<QueryDocumentSnapshot> {
    public final List<QueryDocumentSnapshot> documents;

    public r(List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
