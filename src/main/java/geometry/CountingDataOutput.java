package geometry;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

/**
* Writes primitive values little-endian to an OutputStream,
* counting the bytes written.
*/
public class CountingDataOutput extends FilterOutputStream 
{
    /**
     * Each method adds to count only after all its writes return. A write that throws leaves count
     * unchanged, even if some bytes went out.
     */
    public int count;
    
    /**
    * Creates a new byte counting output stream to save primitive values.
    *
    * @param out the underlying output stream, to be saved for later
    *        use.
    *
    */
    public CountingDataOutput(OutputStream out)
    {
        super(out);
    }
    
    /**
    * Writes a <code>boolean</code> value to this output stream.
    * If the argument <code>v</code> is <code>true</code>, the
    * byte value <code>(byte)1</code> is written; if <code>v</code> 
    * is <code>false</code>, the byte value <code>(byte)0</code>
    * is written. If no exception is thrown, the counter
    * <code>count</code> is incremented by <code>1</code>.
    * <p>The written {@code byte} is passed to {@link #write(int)}.
    *
    * @param      v   a <code>boolean</code> value to be written.
    * @exception  IOException  if an I/O error occurs.
    * @see        #write(int)
    */
    public void writeBoolean(boolean v) throws IOException
    {
        if(v){
            // Counted by write(int). writeByte bypasses it, so it counts for itself.
            write(1);
        }else{
            write(0);
        }
    }
    /**
     * Writes a <code>byte</code> to the underlying output stream as 
     * a 1-byte value. 
     * If no exception is thrown, the counter
     * <code>count</code> is incremented by <code>1</code>.
     *
     * @param      v   a <code>byte</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see        java.io.FilterOutputStream#out
     */
    public void writeByte(int v) throws IOException
    {
        out.write(v);
        count++;
    }
    
    /**
    * Writes a string to the underlying output stream as a sequence of
    * bytes. Each character in the string is written out, in sequence,
    * by discarding its high eight bits. If no exception is thrown, the
    * counter <code>count</code> is incremented by the length of 
    * <code>s</code>.
    *
    * @param      s   a <code>String</code> of bytes to be written.
    * @exception  IOException  if an I/O error occurs.
    * @see        java.io.FilterOutputStream#out
    */
    public void writeBytes(String s) throws IOException
    {
        int len = s.length();
        for (int i = 0 ; i < len ; i++) {
            // Only the low 8 bits of each char are kept, so 'é' (0xE9) survives but '€' (0x20AC)
            // becomes 0xAC.
            out.write((byte)s.charAt(i));
        }
        count += len;
    }
    
    /**
     * Writes a <code>short</code> to the underlying output stream as two
     * bytes, LSB first.
     * If no exception is thrown, the counter <code>count</code>
     * is incremented by <code>2</code>.
     *
     * @param      v   a <code>short</code> to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see        java.io.FilterOutputStream#out
     */
    public void writeShort(int v) throws IOException
    {
        // Little-endian. Example: 0x1234 writes 34 then 12.
        out.write((v >>> 0) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        count += 2;
    }
    
    /**
    * Writes a string to the underlying output stream as a sequence of
    * characters, each written as two bytes LSB first. If no exception is 
    * thrown, the counter <code>count</code> is incremented by twice
    * the length of <code>s</code>.
    *
    * @param      s   a <code>String</code> value to be written.
    * @exception  IOException  if an I/O error occurs.
    * @see        #writeChar(int)
    * @see        java.io.FilterOutputStream#out
    */
    public void writeChars(String s) throws IOException
    {
        int len = s.length();
        for (int i = 0 ; i < len ; i++) {
            int v = s.charAt(i);
            out.write((v >>> 0) & 0xFF);
            out.write((v >>> 8) & 0xFF);
        }
        count += 2*len;
    }
   
    /**
     * Converts the double argument to a <code>long</code> using the 
     * <code>doubleToLongBits</code> method in class <code>Double</code>, 
     * and then writes that <code>long</code> value LSB first to the 
     * underlying output stream as eight
     * bytes, The write starts with the
     * least significant byte and ends with the
     * most significant byte. If no exception is thrown, the counter
     * <code>count</code> is incremented by <code>8</code>.
     *<p> This method relies on {@link #writeLong(long)} methods overridden 
     * in class extensions to produce the actual bytes transmitted to 
     * the output stream.
     *
     * @param      v   a <code>double</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see        java.lang.Double#doubleToLongBits(double)
     * @see        #writeLong(long)
     */
    public final void writeDouble(double v) throws IOException
    {
        // Bytes and count come from writeLong, so a subclass overriding writeLong changes both.
        writeLong(Double.doubleToLongBits(v));
    }
    
    /**
     * Converts the float argument to an <code>int</code> using the 
     * <code>floatToIntBits</code> method in class <code>Float</code>, 
     * and then writes that <code>int</code> value LSB first to the 
     * underlying output stream.
     *<p> This method relies on {@link #writeInt(int)} methods overridden 
     * in class extensions to produce the actual bytes transmitted to 
     * the output stream.
     *
     * @param      v   a <code>float</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see        java.lang.Float#floatToIntBits(float)
     * @see        #writeInt(int)
     */
    public final void writeFloat(float v) throws IOException
    {
        // Bytes and count come from writeInt, so a subclass overriding writeInt changes both.
        writeInt(Float.floatToIntBits(v));
    }
    
    
    /**
     * Writes an <code>int</code> value to the underlying output stream LSB first
     * as four bytes. If no exception is thrown, the counter
     * <code>count</code> is incremented by <code>4</code>.
     *
     * @param      v   an <code>int</code> to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see        java.io.FilterOutputStream#out
     */
    public void writeInt(int v) throws IOException
    {
        out.write((v >>> 0) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        out.write((v >>> 16) & 0xFF);
        out.write((v >>> 24) & 0xFF);
        count += 4;
    }
    
    /**
    * Writes a <code>long</code> to the underlying output stream LSB first as 
    * eight bytes. If no exception is thrown, the counter
    * <code>count</code> is incremented by <code>8</code>.
    *
    * @param      v   a <code>long</code> to be written.
    * @exception  IOException  if an I/O error occurs.
    * @see        java.io.FilterOutputStream#out
    */
    public void writeLong(long v) throws IOException
    {
        out.write((int)(v >>> 0) & 0xFF);
        out.write((int)(v >>> 8) & 0xFF);
        out.write((int)(v >>> 16) & 0xFF);
        out.write((int)(v >>> 24) & 0xFF);
        out.write((int)(v >>> 32) & 0xFF);
        out.write((int)(v >>> 40) & 0xFF);
        out.write((int)(v >>> 48) & 0xFF);
        out.write((int)(v >>> 56) & 0xFF);
        count += 8;
    }
    
    /**
     * Writes a <code>char</code> to the data output stream LSB first as two bytes.
     * If no exception is thrown, the counter <code>count</code> is
     * incremented by <code>2</code>.
     *
     * @param      v   a <code>char</code> value to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see        java.io.FilterOutputStream#out
     */
    public void writeChar(int v) throws IOException
    {
        out.write((v >>> 0) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        count += 2;
    }

    /**
     * Writes a string to the underlying output stream using 
     * modified UTF{@literal -}8
     * encoding as by the 
     * <code>writeUTF</code> method.
     * The most significant byte is written first.
     * Strings longer than 65,535 bytes (when encoded) are not supported.
     * If no exception is thrown, the counter <code>count</code> is
     * incremented by two plus the length of the encoded string.
     * Unlike the byte-ordering of inherited methods in this class,
     * the UTF bytes are written out MSB first.
     *
     * @param      str   a <code>String</code> to be written.
     * @exception  IOException  if an I/O error occurs.
     * @see        java.io.FilterOutputStream#out
     * @see        java.io.DataInputStream#readUTF(java.io.DataInput)
     */
    public void writeUTF(String str) throws IOException
    {
        int strlen = str.length();
        int utflen = 0;
        
        /* use charAt instead of copying String to char array */
        for (int i = 0; i < strlen; i++) {
            int c = str.charAt(i);
            // The char 0 is outside this range, so it takes the two-byte form C0 80. This keeps
            // zero bytes out of the encoded output.
            if ((c >= 0x0001) && (c <= 0x007F)) {
                utflen++;
            } else if (c > 0x07FF) {
                utflen += 3;
            } else {
                utflen += 2;
            }
        }
        
        // The length prefix is an unsigned 16-bit value, so longer encodings cannot be
        // represented. Nothing is written when this throws.
        if (utflen > 65535)
        {
            throw new UTFDataFormatException();
        }

        // Big-endian, unlike the rest of this class, so DataInputStream.readUTF can read it.
        out.write((utflen >>> 8) & 0xFF);
        out.write((int)(utflen >>> 0) & 0xFF);
        
        int i=0;
        // The leading run of one-byte chars is written as is. The next loop handles the rest.
        for (i=0; i<strlen; i++) {
            int c = str.charAt(i);
            if (!((c >= 0x0001) && (c <= 0x007F))) break;
            out.write(c);
        }
        
        for (;i < strlen; i++){
            int c = str.charAt(i);
            if ((c >= 0x0001) && (c <= 0x007F)) {
                out.write((byte)c);
            } else if (c > 0x07FF) {
                out.write((int)(0xE0 | ((c >> 12) & 0x0F)));
                out.write((int)(0x80 | ((c >>  6) & 0x3F)));
                out.write((int)(0x80 | ((c >>  0) & 0x3F)));
                // Three bytes were written, and strlen at the end counts one, so two more are
                // added.
                count += 2;
            } else {
                out.write((int)(0xC0 | ((c >>  6) & 0x1F)));
                out.write((int)(0x80 | ((c >>  0) & 0x3F)));
                // Two bytes were written, and strlen at the end counts one, so one more is added.
                count += 1;
            }
        }
        // This totals 2 + utflen. Example: "aé€" encodes to 1+2+3 = 6 bytes, and count grows by
        // 2+3+1+2 = 8.
        count += 2+strlen;
    }
 
    
    /**
     * Returns the current value of the counter <code>count</code>,
     * the number of bytes written to this data output stream so far.
     *
     * @return  the value of the <code>count</code> field.
     */
    public int size() {
        // An int counter wraps after 2^31-1 bytes.
        return count;
    }
    
    @Override
    public void write(int i) throws IOException
    {
        out.write(i);
        count++;
    }
    
    @Override
    public void write(byte[] b,int off,int len) throws IOException
    {
        out.write(b,off,len);
        count+=len;
    }
    
}//class
