// Part of the Cloud Firestore stand-in (see g_2): one document; getString(field) is its string
// field or null.
package d.e.d.w;

import org.json.JSONObject;

public class QueryDocumentSnapshot {
    public final JSONObject fields;

    public QueryDocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public String getString(String field) {
        return fields.optString(field, null);
    }
}
