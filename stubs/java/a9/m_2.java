// Stand-in for Firebase instance-id Metadata: the default sender id (there is no messaging project).
package a9;

public final class m_2 {
    public static String c(w7.e_2 app) {
        return "";
    }
}
