// Stand-in for Cloud Firestore (not served here), under the names the online fragments use: a
// small local document store. Collection "x" is the JSON array of documents in the file x.json
// of the folder named by the system property "firestore.dir" (see the README).
package d.e.d.w;

public class g_2 {
    private static g_2 instance;

    public static synchronized g_2 b() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    public CollectionReference collection(String collection) {
        return new CollectionReference(System.getProperty("firestore.dir"), collection);
    }
}
