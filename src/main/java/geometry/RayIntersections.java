package geometry;

import cv.Plane;
import dv.FloatPoint;
import dv.Vector3;

/**
 * Ray, cylinder, plane and triangle intersection tests.
 */
public final class RayIntersections
{
    public static enum HitType
    {
        /**
         * The line missed the cylinder.
         */
       MISSED,
        /**
         * the line hit the cylinder surface only at the entrance.
         */
       ENTRANCE_ONLY,
        /**
         * the line hit the cylinder surface only at the exit.
         */
       EXIT_ONLY,
       
        /**
         * the line passed entirely through the cylinder.
         */
       BOTH;
    }
    
    /**
     * These are shared scratch objects. intersectTriangle overwrites tmpA to tmpC, scratchPlane
     * and hitPoint, so calls must not overlap across threads.
     */
    public final static Vector3 tmpA=new Vector3();
    public final static Vector3 tmpB=new Vector3();
    public final static Vector3 tmpC=new Vector3();
    
    public final static Plane scratchPlane=new Plane();
    public final static Vector3 hitPoint=new Vector3();
    
    
    
    /**
 * Classifies how and where a picking ray intersects a cylinder.
 * @param a The Line endpoint A
 * @param b The Line endpoint B
 * @param c The Cylinder endpoint A
 * @param radius The Cylinder radius
 * @param outParam1 Output parameter, whereby this method returns the T parameters for
 * the line vs. cylinder hit points. If the equation has no real solution the x,y values are left untouched.
 * So look at the return value to determine if these values are meaningful or not !
 * @return A hit classification.
 */
public static HitType classifyCylinderHit(Vector3 a, Vector3 b, Vector3 c, double radius, FloatPoint outParam1)
{
    // Solves |a + t(b-a) - c|² = radius² for t, as A t² + B t + C = 0. Here t=0 is a and t=1 is b.
    final Vector3 fullLine=Vector3.subtract(b, a);
    
    final double A=Vector3.lengthSquared(fullLine);//DOT(fullLine,fullLine);
    final double B=2.0*Vector3.dotProduct(fullLine,Vector3.subtract(a,c));//DOT(fullLine,vec(a,c));
    final double C=Vector3.lengthSquared(c)+Vector3.lengthSquared(a)-2.0*Vector3.dotProduct(c,a)-(radius*radius);//DOT(c,c)+DOT(a,a)-2.0*DOT(c,a)-r*r;
    
    final double discriminant=(B * B) - 4 * (A * C);
    //degenerate line or no real solution
    if((Math.abs(A) < Math.nextUp(0.0f)) || discriminant < 0.0)
    {
        return HitType.MISSED;
    }
    
    final double negativeHalfB=-B;
    final double twoA=2.0*A;
    final double squareRootOfDiscriminant=Math.sqrt(discriminant);
    // A is positive here, so t0 >= t1. Example: a=(-2,0,0), b=(2,0,0), c=origin, radius 1 give
    // A=16, B=-16, C=3 and discriminant 64. That makes t0=0.75 and t1=0.25.
    final double t0=(negativeHalfB+squareRootOfDiscriminant)/twoA;
    final double t1=(negativeHalfB-squareRootOfDiscriminant)/twoA;
    
    // Stores 1-t rather than t. For the example above this is (0.25, 0.75).
    outParam1.set(1.0-t0,1.0-t1);
    
    HitType result=HitType.BOTH;
    if (t0 < 0.0 || t0>1.0)
    {
        result=HitType.EXIT_ONLY;
    }
    if (t1 < 0.0 || t1>1.0)
    {
        result=HitType.ENTRANCE_ONLY;
    }
    // If both roots fall outside [0,1], the hits lie beyond the segment, and this overrides the
    // earlier classifications.
    if((t0 < 0.0 || t0>1.0)&&(t1 < 0.0 || t1>1.0))
        result=HitType.MISSED;
    
    return result;
}//classifyCylinderHit


    /**
     * Intersect a ray cast from the start point towards the end point with the given Plane.
     * @param rayStart start point of the ray
     * @param rayEnd   point giving the ray direction
     * @param plane    the plane to intersect
     * @param out      receives the hit point, may be null
     * @return true if the ray hits the plane
     */
    public static boolean intersectRayPlane(Vector3 rayStart, Vector3 rayEnd, Plane plane, Vector3 out)
    {
        final Vector3 ray=Vector3.subtract(rayEnd, rayStart);
        
        final double dp=ray.dot(plane.getNormal());
        if(dp!=0.0)//Hit only if line not parallel to plane
        {
            // Treats the plane as n·x + distance = 0. Example: n=(0,0,1), distance -5, start at
            // the origin and end (0,0,2) give dp=2, r=2.5 and a hit at (0,0,5). r has no upper
            // bound, so hits past rayEnd still count.
            double r=-(rayStart.dot(plane.getNormal())+plane.getDistance())/dp;
            
            if(r<0.0)//Hit not in the forward ray direction !
                return false;
            if(out!=null){out.setSum(rayStart, Vector3.multiply(ray, r));}
            return true;
        }else{
            //the ray passes in the plane, so either 0 or infinitely numerous
            //hit points. We thus pick an arbitrary one !
            if(plane.sideOf(rayStart)==Plane.Side.ONPLANE)
            {
                if(out!=null){out.set(rayStart);}
                return true;
            }
        }
        return false;
    }
    
    /**
    * Computes the point where the line from rayStart to rayEnd hits a cylinder.
    * @param rayStart   start point of ray to clip
    * @param rayEnd     end point of ray to clip
    * @param cylinder1AxisStart start point of clipping cylinder
    * @param cylinder1Radius  radius of clipping cylinder
    * @param out   receives the hit point
    * @return true if the line hits the cylinder
   */
   public static boolean clipCylinder(Vector3 rayStart, Vector3 rayEnd, Vector3 cylinder1AxisStart, double cylinder1Radius, Vector3 out)
   {
      final Vector3 a=new Vector3(rayStart);
      final Vector3 b=new Vector3(rayEnd);
      Vector3.subtract(b, a).normalize();
      final Vector3 s=new Vector3(cylinder1AxisStart);
      
      final FloatPoint hits=new FloatPoint();//param1=t0, param2=t1
      HitType hitType=classifyCylinderHit(a, b, s, cylinder1Radius, hits);
      switch(hitType)
      {
          case BOTH:
            out.setDifference(b, a);
            out.scale(Math.min(1.0-hits.getX(), 1.0-hits.getY()));
            out.add(a);
            break;
          case ENTRANCE_ONLY:
            out.setDifference(b, a);
            out.scale(1.0-hits.getX());
            out.add(a);
            break;
          case EXIT_ONLY:
            out.setDifference(b, a);
            out.scale(1.0-hits.getY());
            out.add(a);
            break;
          // Returns before touching out, so out changes only when the result is true.
          case MISSED:
              return false;
          default:break;
      }
       return true;
   }
   
   /**
 * Intersects the ray with the triangle a, b, c, using barycentric coordinates of the plane hit point.
 * 
 */
public static boolean intersectTriangle(Vector3 rayStart, Vector3 rayEnd, Vector3 a, Vector3 b, Vector3 c, Vector3 out)
{
    Vector3.subtract(rayEnd, rayStart).normalize();//unit direction vector, result not used
    // These calls overwrite scratchPlane and hitPoint, so their old contents are lost.
    scratchPlane.setFromPoints(a, b, c);
    if (!intersectRayPlane(rayStart, rayEnd, scratchPlane, hitPoint)) return false;
    
    //Barycentric coordinates of the plane hit point relative to the edges c-a and b-a
    final Vector3 e10=tmpA;
    e10.setDifference(c, a);
    
    final Vector3 e20=tmpB;
    e20.setDifference(b, a);
    
    final Vector3 v0p=tmpC;
    v0p.setDifference(hitPoint, a);
    
    double dot00 = e10.dot(e10);
    double dot01 = e10.dot(e20);
    double dot02 = e10.dot(v0p);
    double dot11 = e20.dot(e20);
    double dot12 = e20.dot(v0p);
    double denomi = (dot00 * dot11 - dot01*dot01);
    // A zero denominator means the three points are collinear, so no barycentric solution exists.
    if(denomi == 0.0)
        return false;
    
    double u = (dot11 * dot02 - dot01 * dot12)/denomi;
    double v = (dot00 * dot12 - dot01 * dot02)/denomi;
    // u runs along c-a and v along b-a. The bounds are inclusive, so hits on an edge or vertex
    // count as inside.
    if((u >= 0) && (v >= 0) && (u + v <= 1))
    {
        if(out!=null)out.set(hitPoint);
        return true;
    }
    
    return false;
}//()



}//class
