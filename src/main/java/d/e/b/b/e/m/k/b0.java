package d.e.b.b.e.m.k;

import com.google.android.gms.common.api.Status;

// 连接状态
public final class b0 {

    // 连接丢失失败
    public static final Status a =
            new Status(8, "The connection to Google Play services was lost");

}
