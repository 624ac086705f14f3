/*
 * Unchangeable snapshot of the counts in a combined promise: how many inputs are done, how many
 * have failed, and the total number of inputs.
 */
package app.promise;

public class MasterProgress {
	
	private final int done;
	private final  int fail;
	private final int total;
	public MasterProgress(int done, int fail, int total) {
		
		this.done=done;
		this.fail=fail;
		this.total=total;
	
	}

	
	public int getDone2(){
		return done;
	}
	public int getFail2(){
		return  fail;
	}
	public int getTotal2(){
		return total;
	}
	
	
	@Override
	public String toString() {
		return "MasterProgress [done=" + done + ", fail=" + fail + ", total="
				+ total + "]";
	}


}
