// Part of the Cloud Firestore stand-in (see g_2): one document; a(field) is its string field or null.
package d.e.d.w;

import org.json.JSONObject;

public class d_2 {
    public final JSONObject fields;

    public d_2(JSONObject fields) {
        this.fields = fields;
    }

    public String a(String field) {
        return fields.optString(field, null);
    }
}
