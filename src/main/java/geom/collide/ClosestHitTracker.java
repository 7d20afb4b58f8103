/*
 * Tests each visited node against the line from pointA to pointB and keeps the qualifying hit
 * whose A().c is smallest. visit filters nodes and picks one of two tests. When g1().J() holds it
 * runs testHit, a ray test through d_2.c. Otherwise it runs checkFaceHit, a box test. Both tests,
 * together with intersectPlane and isWithinBounds, read and write the one shared intersection
 * point. For that reason isWithinBounds must run right after the intersectPlane call whose result
 * it checks.
 */
package geom.collide;

import static dv.b_2.b_3.X;
import static dv.b_2.b_3.Y;
import static dv.b_2.b_3.Z;

import qv.d_2;

import xt.e_2;

/**
 * A visitor for computing the closest hit from a raycast
 */
public class ClosestHitTracker implements Visitor {
    /**
     * Null until the first hit. It is replaced only by a later hit with a strictly smaller A().c,
     * so on a tie the earlier node stays.
     */
    public e_2 closestHit;

    /**
     * Scratch point shared by every test, so a new node's test overwrites it. After checkFaceHit
     * returns true it holds the point that test settled on.
     */
    public dv.b_2 intersection;
    public dv.b_2 pointA;
    public dv.b_2 pointB;

    /**
     * Stores the given endpoint references as they are. Every visited node is tested against the
     * same pair.
     */
    public ClosestHitTracker(dv.b_2 pointA, dv.b_2 pointB) {
        this.pointA = pointA;
        this.pointB = pointB;
        this.intersection = new dv.b_2();
    }

    @Override
    public void visit(Visitable node) {
        // Nodes that are not e_2, or for which G1() or C1() is false, are skipped without any
        // test.
        if(node instanceof e_2) {
            final e_2 itemHost = (e_2) node;
            if(itemHost.G1() && itemHost.C1()) {
                // J() chooses the test: the ray from s() goes to testHit, the segment from r()
                // goes to checkFaceHit.
                if (itemHost.g1().J()) {
                    final au.b_2 ray = itemHost.g1().s();
                    ray.e(itemHost.g1());
                    ray.i(itemHost.x());
                    if (testHit(ray)) {
                        if (closestHit == null || closestHit != null && itemHost.A().c < closestHit.A().c) {
                            closestHit = itemHost;
                        }
                    }
                } else {
                    final au.a_2 segment = itemHost.g1().r();
                    segment.e(itemHost.g1());
                    segment.i(itemHost.x());
                    if (checkFaceHit(segment)) {
                        if (closestHit == null || closestHit != null && itemHost.A().c < closestHit.A().c) {
                            closestHit = itemHost;
                        }
                    }
                }
            }
        }
    }

    /**
     * The float literal 0.00001f widens to double for the comparison, so 1.0 and 1.000005
     * (difference 5e-6) count as equal.
     */
    public final boolean isNearlyEqual(double a, double b) {
        return Math.abs(a - b) < 0.00001f;
    }

    /**
     * Takes signed distances of A and B from one face plane. When they straddle the plane, the
     * value -dA/(dB-dA) passed to U is where the crossing falls along A to B. For example, dA=-2
     * and dB=3 give 0.4.
     */
    public final boolean intersectPlane(
            double distanceToPlaneA,
            double distanceToPlaneB,
            final dv.b_2 pointA,
            final dv.b_2 pointB) {
        // A product of zero or more means both ends are on the same side, or one end lies on the
        // plane, so no crossing is reported.
        if (distanceToPlaneA * distanceToPlaneB >= 0) {
            return false;
        }
        // With opposite signs the distances are nearly equal only when both are near zero. This
        // rejects cases like -0.000001 and 0.000002, whose denominator would be almost zero.
        if (isNearlyEqual(distanceToPlaneA, distanceToPlaneB)) {
            return false;
        }

        intersection.U(0.0D);
        intersection.d(dv.b_2.w0(pointB, pointA));
        intersection.U(-distanceToPlaneA / (distanceToPlaneB - distanceToPlaneA));
        intersection.d(pointA);
        return true;
    }

    public e_2 getClosestHit() {
        return closestHit;
    }

    /**
     * C() is used as the lower corner and B() as the upper corner on every axis.
     */
    public final boolean checkFaceHit(au.a_2 segment) {
        dv.b_2 pointA = this.pointA;
        dv.b_2 pointB = this.pointB;
        dv.b_2 segmentMin = segment.C();
        dv.b_2 segmentMax = segment.B();

        // Check if out of bounds
        if (pointB.a_5 < segmentMin.a_5 && pointA.a_5 < segmentMin.a_5) {
            return false;
        }
        if (pointB.a_5 > segmentMax.a_5 && pointA.a_5 > segmentMax.a_5) {
            return false;
        }
        if (pointB.b < segmentMin.b && pointA.b < segmentMin.b) {
            return false;
        }
        if (pointB.b > segmentMax.b && pointA.b > segmentMax.b) {
            return false;
        }
        if (pointB.c < segmentMin.c && pointA.c < segmentMin.c) {
            return false;
        }
        if (pointB.c > segmentMax.c && pointA.c > segmentMax.c) {
            return false;
        }

        // Check if pointA lies inside the box
        if (pointA.a_5 > segmentMin.a_5 && pointA.a_5 < segmentMax.a_5) {
            if (pointA.b > segmentMin.b && pointA.b < segmentMax.b) {
                if (pointA.c > segmentMin.c && pointA.c < segmentMax.c) {
                    intersection.s0(pointA);
                    return true;
                }
            }
        }

        // Faces are tried lower X, Y, Z, then upper X, Y, Z. The first crossing that lands inside
        // the other two ranges is returned, whether or not it is the face nearest pointA.
        if (intersectPlane(pointA.a_5 - segmentMin.a_5, pointB.a_5 - segmentMin.a_5, pointA, pointB)) {
            if (isWithinBounds(segmentMin, segmentMax, X)) {
                return true;
            }
        }
        if (intersectPlane(pointA.b - segmentMin.b, pointB.b - segmentMin.b, pointA, pointB)) {
            if (isWithinBounds(segmentMin, segmentMax, Y)) {
                return true;
            }
        }
        if (intersectPlane(pointA.c - segmentMin.c, pointB.c - segmentMin.c, pointA, pointB)) {
            if (isWithinBounds(segmentMin, segmentMax, Z)) {
                return true;
            }
        }
        if (intersectPlane(pointA.a_5 - segmentMax.a_5, pointB.a_5 - segmentMax.a_5, pointA, pointB)) {
            if (isWithinBounds(segmentMin, segmentMax, X)) {
                return true;
            }
        }
        if (intersectPlane(pointA.b - segmentMax.b, pointB.b - segmentMax.b, pointA, pointB)) {
            if (isWithinBounds(segmentMin, segmentMax, Y)) {
                return true;
            }
        }
        if (intersectPlane(pointA.c - segmentMax.c, pointB.c - segmentMax.c, pointA, pointB)) {
            if (isWithinBounds(segmentMin, segmentMax, Z)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The result, and whatever d_2.c leaves in intersection, come entirely from d_2.c given the
     * endpoints, the ray position and ray.a().
     */
    public final boolean testHit(final au.b_2 ray) {
        return d_2.c(pointA, pointB, ray.getPosition(), ray.a(), intersection);
    }

    /**
     * Checks only the two axes other than plane, because the point already lies on that plane, and
     * the bounds include their ends. Any plane other than X, Y or Z gives false.
     */
    public final boolean isWithinBounds(dv.b_2 min, dv.b_2 max, dv.b_2.b_3 plane) {
        if (plane == X) {
            // Check plane Y, Z
            if (intersection.c >= min.c && intersection.c <= max.c) {
                if (intersection.b >= min.b && intersection.b <= max.b) {
                    return true;
                }
            }
        }
        if (plane == Y) {
            // Check plane X, Z
            if (intersection.c >= min.c && intersection.c <= max.c) {
                if (intersection.a_5 >= min.a_5 && intersection.a_5 <= max.a_5) {
                    return true;
                }
            }
        }
        if (plane == Z) {
            // Check plane X, Y
            if (intersection.a_5 >= min.a_5 && intersection.a_5 <= max.a_5) {
                if (intersection.b >= min.b && intersection.b <= max.b) {
                    return true;
                }
            }
        }
        return false;
    }
}
