package geometry;

import java.nio.Buffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * Every method here allocates a new array except the getXxxArray methods, which may return a
 * buffer's own backing array.
 */
public class ArrayUtils{

/**
 * Concatenates an arbitrary number of double arrays.
 * 
 */
public static double[] concat(double[] ... xx)
{
    // An empty argument list throws ArrayIndexOutOfBoundsException at xx[0], and a null element
    // throws NullPointerException. Example: {1,2},{3},{} gives {1,2,3}.
    int n=xx.length;
    int count=0;
    for(int i=0;i<n;i++)
        count+=xx[i].length;
    
    // Copying the first array with the total length sizes the result and fills its head in one
    // step. A total above Integer.MAX_VALUE wraps to a negative count.
    double[] r=Arrays.copyOf(xx[0],count);
    int offs=xx[0].length;
    
    for(int i=1;i<n;i++)
    {
        System.arraycopy(xx[i],0,r,offs,xx[i].length);
        offs+=xx[i].length;
    }
    return r;
}

/**
 * Concatenates an arbitrary number of arrays.
 * 
 */
public static float[] concat(float[] ... xx)
{
    int n=xx.length;
    int count=0;
    for(int i=0;i<n;i++)
        count+=xx[i].length;
    
    float[] r=Arrays.copyOf(xx[0],count);
    int offs=xx[0].length;
    
    for(int i=1;i<n;i++)
    {
        System.arraycopy(xx[i],0,r,offs,xx[i].length);
        offs+=xx[i].length;
    }
    return r;
}

/**
 * Concatenate an arbitrary number of int arrays.
 * 
 */
public static int[] concat(int[] ... xx)
{
    int n=xx.length;
    int count=0;
    for(int i=0;i<n;i++)
        count+=xx[i].length;
    
    int[] r=Arrays.copyOf(xx[0],count);
    int offs=xx[0].length;
    
    for(int i=1;i<n;i++)
    {
        System.arraycopy(xx[i],0,r,offs,xx[i].length);
        offs+=xx[i].length;
    }
    return r;
}

/**
 * Converts a double[] to a float[].
 */
public static float[] toFloatArray(double[] aa)
{
    if(aa==null)
        return null;
    float[] b=new float[aa.length];
    for(int i=0;i<aa.length;i++)
        b[i]=(float)aa[i];
    return b;
}

/**
 * Copies a double[] to a float[].
 */
public static float[] copyToFloat(double[] aa, float[] out)
{
    // out must hold at least aa.length elements. If either argument is null, out is returned
    // unchanged.
    if(aa!=null && out!=null)
        for(int i=0;i<aa.length;i++)
            out[i]=(float)aa[i];
    return out;
}

/**
 * Converts a float[] to a double[]
 */
public static double[] toDoubleArray(float[] aa)
{
    if(aa==null)
        return null;
    double[] b=new double[aa.length];
    for(int i=0;i<aa.length;i++)
        b[i]=(double)aa[i];
    return b;
}

/**
 * Copies a float[] to a double[].
 */
public static double[] copyToDouble(float[] aa, double[] out)
{
    // out must hold at least aa.length elements. If either argument is null, out is returned
    // unchanged.
    if(aa!=null && out!=null)
        for(int i=0;i<aa.length;i++)
            out[i]=(double)aa[i];
    return out;
}

/**
 * Returns the backing array, if any, of this DoubleBuffer.
 *
 * If it has a backing array it returns a direct reference.
 * If not then it allocates one and copies the content of
 * this DoubleBuffer (via a rewind and get)
 *
 * @return  the array, or a copy of it.
 */
public static double[] getDoubleArray(DoubleBuffer buffer) {
     final double[] target;
     if (buffer.hasArray()) {
         // The array is shared with the buffer, so writes to either show in both. arrayOffset and
         // position are not applied.
         target = buffer.array();
     } else {
         ((Buffer) buffer).rewind();
         // get(target) needs capacity elements left after rewind, so the limit must equal the
         // capacity. Otherwise it throws BufferUnderflowException. The position ends at the limit.
         final int size=buffer.capacity();
         target = new double[size];
         buffer.get(target);
     }
     return target;
}

/**
 * Returns the backing array, if any, of this FloatBuffer.
 *
 * If it has a backing array it returns a direct reference.
 * If not then it allocates one and copies the content of
 * this FloatBuffer (via a rewind and get)
 *
 * @return  the array, or a copy of it.
 */
public static float[] getFloatArray(FloatBuffer buffer) {
     final float[] target;
     if (buffer.hasArray()) {
         target = buffer.array();
     } else {
         ((Buffer) buffer).rewind();
         final int size=buffer.capacity();
         target = new float[size];
         buffer.get(target);
     }
     return target;
}

/**
 * Returns the backing array, if any, of this {@link IntBuffer} or {@link ShortBuffer}
 *
 * If it is an IntBuffer with a backing array it returns a direct reference.
 * If not then it allocates one and copies the content of
 * this buffer (via a rewind and get)
 *
 * @return  the array, or a copy of it.
 */
public static int[] getIntArray(Buffer buffer) {
     final int[] target;
     // A ShortBuffer is always copied, even when it has a backing array, because a short[] cannot
     // be returned as int[].
     if (buffer.hasArray() && buffer instanceof IntBuffer) {
         target = (int[])buffer.array();
     } else {
         // Any other Buffer type yields a zero-filled array of its capacity.
         buffer.rewind();
         final int size=buffer.capacity();
         target = new int[size];
         if(buffer instanceof IntBuffer)
         {
             final IntBuffer ib=(IntBuffer)buffer;
             ib.get(target);
         }else if(buffer instanceof ShortBuffer)
         {
             final ShortBuffer sb=(ShortBuffer)buffer;
             int k=0;
             while(sb.hasRemaining())
                 target[k++]=(int)((short)sb.get());
         }
     }
     return target;
}

}//class
