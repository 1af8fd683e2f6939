/*
 * Approximates arc cosine with a cubic polynomial times sqrt(1-|x|), clamping input to [-1,1] and
 * mirroring negatives.
 */
package unnamed;

public final class Trig 
{
  public static double acos(double in)
  {
    if(in > 1.0) in = 1.0;
    else if(in < -1.0) in = -1.0;
    double abs = Math.abs(in);
    double out = 1.5707288 - 0.212114*abs + 0.074261*abs*abs - 0.0187293*abs*abs*abs;
    out *= Math.sqrt(1.0-abs);    
    if(in < 0) out = Math.PI - out;  
    return out;
  }
}
