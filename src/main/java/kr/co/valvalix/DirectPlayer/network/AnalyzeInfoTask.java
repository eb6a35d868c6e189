/*
 * Runnable that calls the connector's postAnalyzeInfo, so the blocking HTTP post runs on its own
 * thread.
 */
package kr.co.valvalix.DirectPlayer.network;

/**
 * 분석 정보 전송을 실행하는 클래스
 */
class AnalyzeInfoTask implements Runnable {

	final DirectServerConnector connector;
	
	AnalyzeInfoTask(DirectServerConnector connector) {
		this.connector = connector;
	}
	
	@Override
	public void run() {
		this.connector.postAnalyzeInfo();
	}
}
