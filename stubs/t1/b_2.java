package t1;

/** Stand-in for the billing client's listener of an acknowledge result. */
public interface b_2 {
    void a(e_2 result);
}
