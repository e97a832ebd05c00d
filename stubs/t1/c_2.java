package t1;

/** Stand-in for the billing client's connection listener: a on connection, b on its loss. */
public interface c_2 {
    void a(e_2 result);

    void b();
}
