package t1;

/** Stand-in for the billing client's call result: a the response code (0 is OK), b its message. */
public class e_2 {
    public int a;
    public String b = "";
}
