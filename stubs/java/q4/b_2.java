// Stand-in for Google Mobile Ads OnInitializationCompleteListener.
package q4;

public interface b_2 {
    void a(a_2 status);
}
