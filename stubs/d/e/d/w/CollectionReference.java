// Part of the Cloud Firestore stand-in (see g_2): one collection, read from its JSON file.
package d.e.d.w;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CollectionReference {
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();
    public final String folder;
    public final String name;

    public CollectionReference(String folder, String name) {
        this.folder = folder;
        this.name = name;
    }

    /** Reads every document on a background thread; the task fails when the file can't be read. */
    public Task<r> get() {
        return Tasks.call(BACKGROUND, new Callable<r>() {
            @Override
            public r call() throws Exception {
                if (folder == null) {
                    throw new FileNotFoundException("firestore.dir is not set");
                }
                File file = new File(folder, name + ".json");
                JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                List<QueryDocumentSnapshot> documents = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    documents.add(new QueryDocumentSnapshot(array.getJSONObject(i)));
                }
                return new r(documents);
            }
        });
    }
}
