package t1;

/** Stand-in for the billing client's acknowledge parameters: a is the purchase token. */
public class a_2 {
    public String a;
}
