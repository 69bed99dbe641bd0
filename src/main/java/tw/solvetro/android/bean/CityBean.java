/*
 * Holds one city name, read and written through its public field.
 */
package tw.solvetro.android.bean;

public class CityBean {

    public String City;
}
