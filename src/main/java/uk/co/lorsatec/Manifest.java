/*
 * Holds one permission name as a string constant, grouped under the nested class permission.
 */
package uk.co.lorsatec;

public final class Manifest 
{
    public static final class permission 
    {
        public static final String C2D_MESSAGE="uk.co.lorsatec.C2D_MESSAGE";
    }
}
