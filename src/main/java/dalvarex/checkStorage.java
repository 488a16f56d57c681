package dalvarex;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;

public class checkStorage {

	/**
	 * A relative name, so every method writes the same file in the working directory, replacing or
	 * editing it.
	 */
	static String fileName = "writeFileDemo.txt";
	
	// 方法-1：
	// 使用“BufferedWriter”类, 将“字符串”,写入-到-“文件”：
	public void writeFileWithBufferedWriter(String input) throws IOException {
		//记住要加上数据流关闭语句噢
		BufferedWriter writer = new BufferedWriter(new FileWriter(fileName)); 

		writer.write(input); 
		writer.close(); 
	} 
	
	//方法-1-参考代码：
	//追加字符串并将其写入至文件末尾
	public void appendFileWithBufferedWriter(String input) throws IOException {
		//记住要加上数据流关闭语句
		BufferedWriter writer = new BufferedWriter(new FileWriter(fileName,true)); 
		// The input lands after the existing content because the writer was opened with true.
		writer.append(input); //设置了布尔值为true
		writer.close(); 
	} 
	
	
	// 方法-2：
	// 如果你想写入格式化的字符串至文件，可以使用PrintWriter类代替BufferedWriter类。
	public void writingFileWithPrintWriter(String input) throws IOException{

		//记住要数据流关闭语句
		FileWriter fileWriter = new FileWriter(fileName);
		PrintWriter printWriter = new PrintWriter(fileWriter);
		// input is the format string with its own length as argument, e.g. "n=%d" (length 4)
		// writes "n=4".
		printWriter.printf(input, input.length());
		printWriter.close();

	}

	// 方法-3：
	// 是使用文件输出流类 FileOutputStream ，
	// 像往常一样，你需要把一个字符串转换为字节数组。
	//
	// 输出流和字节
	static void writingFileWithFileOutputStream(String input) throws IOException{
		FileOutputStream outputStream = new FileOutputStream(fileName); // 参数是文件名

		byte[] strToBytes = input.getBytes(); //创建一个字节数组

		outputStream.write(strToBytes);//将字节数组写入文件的话要这么写
		outputStream.close();
	}		

	// 使用“数据输出流类”（Data Output Stream）
	// 将字符串写入“文件”：
	// DataOutputStream，你可以写入任何数据类型，而不仅仅是字符串。
	static void writingFileWithDataOutputStream(String input) throws IOException{
		FileOutputStream fos = new FileOutputStream(fileName); // 文件名
		DataOutputStream outStream = new DataOutputStream(new BufferedOutputStream(fos));
		// writeUTF puts a two-byte length first, e.g. "abc" takes 5 bytes, so the file is not
		// plain text.
		outStream.writeUTF(input);
		outStream.close();
	}

	// 从文件的中间开始写入信息（Start Writing from the Middle of a File）
	// 你可以使用随机访问文件类（RandomAccessFile）从文件的中间开始写入信息。
	static void writeToPositionWithRAF(String input) throws IOException{
		//the position where we want to write    
		long position=2; //（文件中的第几位）参数类型是long，不是Int哦
		RandomAccessFile writer = new RandomAccessFile(fileName, "rw"); //"rw"表示模式  
		// Bytes from position 2 onward are overwritten, not shifted; seeking past the end
		// lengthens the file.
		writer.seek(position);  //定位到你要写入信息的那一位   
		writer.writeUTF(input);   //写入信息
		writer.close();
	}

	// 上面的这些方法都是面向流的，
	// 使用文件通道（File Channel）将字符串写入到文件的话
	static void writeWithFileChannel(String input) throws IOException{
		// "rw" does not truncate, so a shorter input leaves the old tail of the file in place.
		RandomAccessFile stream = new RandomAccessFile(fileName,"rw");
		FileChannel channel = stream.getChannel();
		byte[] strBytes = input.getBytes();
		// The buffer holds exactly the bytes; flip sets position 0 and limit to that count so
		// write sends all of them.
		ByteBuffer buffer = ByteBuffer.allocate(strBytes.length);
		buffer.put(strBytes);
		buffer.flip();
		channel.write(buffer); //调用通道写方法的话
		stream.close();
		channel.close();
	}

	// java.nio.file 的 Files 类, 替换文件原有的内容
	static void writeWithFiles(String input) throws IOException{
		Files.write(Paths.get(fileName), input.getBytes());
	}
}
