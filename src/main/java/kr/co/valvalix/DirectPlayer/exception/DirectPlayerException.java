/*
 * Checked exception that logs through LocalLog when built from a message or from another
 * exception. The no-argument form logs nothing.
 */
package kr.co.valvalix.DirectPlayer.exception;

import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class DirectPlayerException extends Exception {

	private static final long serialVersionUID = -2019512184916567330L;
	
	public DirectPlayerException(){
		
	}

	public DirectPlayerException(String detailMessage) {
		super(detailMessage);
		LocalLog.e(1, "DirectPlayer", detailMessage);
	}

	public DirectPlayerException(Exception e){
		super(e);
		LocalLog.e(1, "DirectPlayer", e.getClass().getName()+e.getMessage());
	}


}
