package geometry;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Little-endian DataInput that counts the bytes read.
 * 
 */
public class PositionDataInput extends InputStream implements DataInput{
        
    /**
     * source and dataIn read the same stream, so calls to read() and the DataInput methods can be
     * mixed in one sequence.
     */
    public final InputStream source;
    public final DataInputStream dataIn;
    public final byte[] buffer;
    /**
     * Fixed-size reads add to position before they read. A read that throws still counts its full
     * length.
     */
    public long position;
    
    
    public long getPosition(){return position;}
    public int available() throws IOException { return dataIn.available();}
    public final void close() throws IOException { dataIn.close();}
    
    
    public String readAscii(int count) throws IOException {
        // A zero count returns null rather than an empty string and reads nothing.
        if(count==0)
            return null;
        
        position+=(long)count;
        
        byte[] b = new byte[count];
        dataIn.readFully(b);
        return new String(b,"US-ASCII");
    }

    /**
     * Reads a little-endian 'unsigned' 32-bit integer, and returns a long type value.
     */
    public final long readUnsignedIntLE() throws IOException{
        position+=4;
        dataIn.readFully(buffer, 0, 4);
        // Example: bytes FF FF FF FF give 4294967295, not -1.
        long value=
            ((long)(buffer[3]<<24)&0xff000000)|
            ((long)(buffer[2] & 0xFF) << 16)|
            ((long)(buffer[1] & 0xFF) << 8)|
            ((long)(buffer[0] & 0xFF));
            return value & 0xFFFFFFFFL;
    }



    //Pass-through fns that we count by adding 'position' by the byte count, mostly BEFORE actually calling them :

    public final long skipCounted(int count) throws IOException{ return skip(count);}
    public final int read(byte[] b, int offset, int len) throws IOException { int n = source.read(b, offset, len); if(n>0) position+=(long)n; return n;}
    public final boolean readBoolean() throws IOException { position+=1L;  return dataIn.readBoolean();}
    public final byte readByte() throws IOException {  position+=1L;  return dataIn.readByte(); }//One byte
    /**
     * The low byte comes first. Bytes 0x41 0x00 give 'A'.
     */
    public final char readChar() throws IOException { position+=2L;dataIn.readFully(buffer, 0, 2); return (char)((buffer[1] & 0xFF) << 8 | (buffer[0] & 0xFF)); }
    /**
     * Counts through readLong, so the 8 bytes are added only once.
     */
    public final double readDouble() throws IOException{ return Double.longBitsToDouble(readLong()); }
    /**
     * Counts through readInt, so the 4 bytes are added only once.
     */
    public final float readFloat() throws IOException{ return Float.intBitsToFloat(readInt());}
    public final void readFully(byte[] b) throws IOException { position+=(long)b.length; dataIn.readFully(b, 0, b.length); }
    public final int readInt() throws IOException { position+=4L; dataIn.readFully(buffer, 0, 4); return ((buffer[3]<<24)&0xff000000)|((buffer[2] & 0xFF) << 16)|((buffer[1] & 0xFF) << 8)|(buffer[0] & 0xFF); }
    /**
     * Reads one byte per char through read(), so the line and its "\n", "\r\n" or "\r" are counted;
     * the byte after a lone "\r" goes back into source.
     */
    @Deprecated
    public final String readLine() throws IOException {
        StringBuilder line = new StringBuilder(); int c;
        while((c = read()) >= 0 && c != '\n' && c != '\r') line.append((char)c);
        if(c < 0 && line.length() == 0) return null;
        if(c == '\r') { int next = source.read(); if(next == '\n') position+=1L; else if(next >= 0) ((PushbackInputStream)source).unread(next); }
        return line.toString();
    } //deprecated but well..
    public final long readLong() throws IOException { position+=8L; dataIn.readFully(buffer, 0, 8); return      ((long)buffer[7] << 56) |     ((long)(buffer[6] & 0xFF) << 48) |     ((long)(buffer[5] & 0xFF) << 40) |     ((long)(buffer[4] & 0xFF) << 32) |     ((long)(buffer[3] & 0xFF) << 24) |     ((long)(buffer[2] & 0xFF) << 16) |     ((long)(buffer[1] & 0xFF) <<  8)  |     ((long)(buffer[0] & 0xFF)); }
    public final short readShort() throws IOException { position+=2L; dataIn.readFully(buffer, 0, 2); return (short)((buffer[1] & 0xFF) << 8 | (buffer[0] & 0xFF));}
    public final String readUTF() throws IOException { String line = dataIn.readUTF(); position+=modifiedUtf8Length(line);return line;}
    private static long modifiedUtf8Length(String s) {
        long count = 2L;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0x0001 && c <= 0x007F) count += 1L;
            else if (c > 0x07FF) count += 3L;
            else count += 2L;
        }
        return count;
    }
    public final int readUnsignedByte() throws IOException {position+=1L; return dataIn.readUnsignedByte(); }
    public final int readUnsignedShort() throws IOException { position+=2L; dataIn.readFully(buffer, 0, 2); return (buffer[1] & 0xFF)<<8|(buffer[0] & 0xFF); }
    public final long skip(long n) throws IOException { long skipped = dataIn.skip(n); if(skipped>0) position+=skipped; return skipped; }
    public final int skipBytes(int n) throws IOException { int skipped = dataIn.skipBytes(n); position+=(long)skipped; return skipped; }
    @Override
    public int read() throws IOException { int b = source.read(); if(b>=0) position+=1L; return b; }
    public final void readFully(byte[] b, int off, int len) throws IOException { position+=(long)len; dataIn.readFully(b, off, len); }

    //Our CTOR is exactly the same as for DataInputStream, just wrap the supplied inputIn (in a pushback for readLine) :
    public PositionDataInput(InputStream inputIn)
    {
        this.source=new PushbackInputStream(inputIn);
        this.dataIn=new DataInputStream(source);
        // Eight bytes fit the widest fixed-size value, a long.
        this.buffer=new byte[8];
    }

}//class
