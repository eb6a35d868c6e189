/*
 * Runnable that calls the connector's postRegisterDevice, so the blocking HTTP post runs on its
 * own thread.
 */
package kr.co.valvalix.DirectPlayer.network;

/**
 * 단말 등록 요청을 실행하는 클래스
 */
class RegisterDeviceTask implements Runnable {

	final DirectServerConnector connector;
	
	RegisterDeviceTask(DirectServerConnector connector) {
		this.connector = connector;
	}
	
	@Override
	public void run() {
		this.connector.postRegisterDevice();
	}
}
