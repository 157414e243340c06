/*
 * Caches MQ client objects by connector id so that repeated sends reuse them. RabbitMQ channels,
 * Kafka producers and ActiveMQ sessions are kept in ThreadLocal maps, so each thread builds and
 * owns its own set. cleanAll closes and drops only the calling thread's set. RocketMQ producers
 * are kept in one ConcurrentHashMap shared by all threads and are closed only through
 * closeRocketById. Every getter keys its cache by connectorId alone, so once an entry exists,
 * later MqApi settings for that id are ignored until the entry is removed.
 */
package com.branovik.sic.dispatcher.base.context;

import com.branovik.base.core.common.thread.ContextThread;
import com.branovik.sic.dispatcher.mq.param.MqApi;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.JMSException;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ApiDispatcherMqConnectContext implements ContextThread {

    private final static Logger logger = LoggerFactory.getLogger(ApiDispatcherMqConnectContext.class);

    /**
     * Per-thread map from connector id to the connection and channel opened for it. It is created
     * lazily on first use in a thread and dropped by cleanAll.
     */
    private static final ThreadLocal<Map<String, RabbitConnect>> RABBIT_CONNECTION_MAP = new ThreadLocal<>();

    /**
     * Per-thread Kafka producers by connector id, each configured with StringSerializer for both
     * keys and values.
     */
    private static final ThreadLocal<Map<String, Producer<String, Object>>> KAFKA_PRODUCER_MAP = new ThreadLocal<>();

    /**
     * Shared by all threads; each entry is an already started producer and stays until
     * closeRocketById removes it.
     */
    public static final ConcurrentHashMap<String, DefaultMQProducer> ROCKET_PRODUCER_MAP = new ConcurrentHashMap<>();
    /**
     * Per-thread ActiveMQ connection and session by connector id; closeActive is static, so this
     * map can be cleared without an instance.
     */
    public static final ThreadLocal<Map<String, ActiveConnect>> ACTIVE_CONNECTION_MAP = new ThreadLocal<>();

    /**
     * 获取rabbitMq连接
     * <p>
     * 同一线程使用同一连接
     *
     * @return 连接
     */
    public static Channel getRabbitChannel(String connectorId, MqApi mqApi) {
        // A ThreadLocal holds nothing in each new thread, so the map is created on the first call
        // there.
        if (RABBIT_CONNECTION_MAP.get() == null) {
            RABBIT_CONNECTION_MAP.set(new HashMap<>());
        }
        Channel channel;
        // Only the first call for a connector in this thread opens a connection; later calls
        // return the stored channel.
        if (!RABBIT_CONNECTION_MAP.get().containsKey(connectorId)) {
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost(mqApi.getHost());
            factory.setPort(mqApi.getPort());
            factory.setUsername(mqApi.getUsername());
            factory.setPassword(mqApi.getPassword());
            Connection connection = null;
            channel = null;
            try {
                connection = factory.newConnection();
                channel = connection.createChannel();
                // The pair is stored only after both the connection and the channel exist, so a
                // failure leaves no half-built entry in the map.
                RabbitConnect rabbitConnect = new RabbitConnect(connection, channel);
                RABBIT_CONNECTION_MAP.get().put(connectorId, rabbitConnect);
            } catch (Exception e) {
                // On failure, whatever was already opened is released before rethrowing; errors
                // from these closes are swallowed so the original cause is the one logged.
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (Exception ce) {
                        channel = null;
                    }
                }
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (IOException ce) {
                        connection = null;
                    }
                }
                logger.error("连接rabbitMq失败", e);
                throw new RuntimeException("连接rabbitMq失败");
            }
        }
        return RABBIT_CONNECTION_MAP.get().get(connectorId).getChannel();
    }

    /**
     * 获取Kafka连接
     * <p>
     * 同一线程使用同一连接
     *
     * @return 连接
     */
    public static Producer<String, Object> getKafkaProducer(String connectorId, MqApi mqApi) {

        if (KAFKA_PRODUCER_MAP.get() == null) {
            KAFKA_PRODUCER_MAP.set(new HashMap<>());
        }
        // Host and port are joined by a colon, e.g. host mq and port 9092 give mq:9092; the
        // address is built on every call but used only when a new producer is created.
        String url = mqApi.getHost() + ":" + mqApi.getPort();
        Producer<String, Object> kafkaProducer = KAFKA_PRODUCER_MAP.get().get(connectorId);
        // A missing entry means this thread has no producer for the connector yet, so one is built
        // and cached.
        if (kafkaProducer == null) {
            Properties props = new Properties();
            props.put("bootstrap.servers", url);
            props.put("key.serializer", StringSerializer.class.getName());
            props.put("value.serializer", StringSerializer.class.getName());
            kafkaProducer = new KafkaProducer<>(props);
            KAFKA_PRODUCER_MAP.get().put(connectorId, kafkaProducer);
        }
        return kafkaProducer;
    }

    /**
     * 获取RocketMQ生产者
     * <p>
     * 使用单例模式，公用一个生产者
     *
     * @param connectorId 连接器ID
     * @param mqApi       参数
     * @return RocketMQ生产者
     * @throws MQClientException 异常
     */
    public static DefaultMQProducer getRocketProducer(String connectorId, MqApi mqApi) throws MQClientException {
        String url = mqApi.getHost() + ":" + mqApi.getPort();
        // Double-checked creation: the unlocked check serves the common case, and the repeated
        // check under the class lock stops two threads from each starting a producer for the same
        // connector.
        if (!ROCKET_PRODUCER_MAP.containsKey(connectorId)) {
            synchronized (ApiDispatcherMqConnectContext.class) {
                if (ROCKET_PRODUCER_MAP.containsKey(connectorId)) {
                    return ApiDispatcherMqConnectContext.ROCKET_PRODUCER_MAP.get(connectorId);
                }
                DefaultMQProducer defaultMQProducer = new DefaultMQProducer(mqApi.getGroup());
                defaultMQProducer.setNamesrvAddr(url);
                // The producer is started before it is put in the map, so other threads never
                // receive one that has not been started.
                defaultMQProducer.start();
                ROCKET_PRODUCER_MAP.put(connectorId, defaultMQProducer);
                return defaultMQProducer;
            }
        }
        return ROCKET_PRODUCER_MAP.get(connectorId);
    }

    /**
     * 获取activeMq连接
     * <p>
     * 同一线程使用同一连接
     *
     * @return 连接
     */
    public static Session getActiveConnection(String connectorId, MqApi mqApi){
        if (ACTIVE_CONNECTION_MAP.get() == null) {
            ACTIVE_CONNECTION_MAP.set(new HashMap<>());
        }
        ActiveConnect activeConnection = ACTIVE_CONNECTION_MAP.get().get(connectorId);
        if (activeConnection == null) {
            javax.jms.ConnectionFactory connectionFactory = new ActiveMQConnectionFactory(String.format("tcp://%s:%s", mqApi.getHost(), mqApi.getPort()));
            javax.jms.Connection connection = null;
            Session session = null;
            try {
                connection = connectionFactory.createConnection(mqApi.getUsername(), mqApi.getPassword());
                // Non-transacted session in which each received message is acknowledged
                // automatically.
                session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                ActiveConnect activeMqConnect = new ActiveConnect(connection, session);
                // The pair is cached only after both the connection and the session were created.
                ACTIVE_CONNECTION_MAP.get().put(connectorId, activeMqConnect);
            } catch (Exception e){

                // 手动关闭
                try {
                    if (session != null) {
                        session.close();
                    }
                } catch (JMSException ex) {
                    session = null;
                }
                try {
                    if (connection != null) {
                        connection.close();
                    }
                } catch (JMSException ex) {
                    connection = null;
                }

                logger.error("连接activeMq失败", e);
                throw new RuntimeException("连接activeMq失败");
            }
        }
        return ACTIVE_CONNECTION_MAP.get().get(connectorId).getSession();
    }

    /**
     * Closes and forgets the current thread's RabbitMQ, Kafka and ActiveMQ resources; the shared
     * RocketMQ producers keep running.
     */
    public void cleanAll() {
        this.closeRabbit();
        this.closeKafka();
        this.closeActive();
    }

    /**
     * 关闭rabbitMq连接资源
     */
    private void closeRabbit() {
        if (RABBIT_CONNECTION_MAP.get() == null) {
            return;
        }
        // For each entry the channel is closed before its connection; if a close fails, that field
        // is set to null and the loop moves on to the remaining entries.
        for (RabbitConnect value : RABBIT_CONNECTION_MAP.get().values()) {
            try {
                value.getChannel().close();
            } catch (Exception ce) {
                value.setChannel(null);
            }
            try {
                value.getConnection().close();
            } catch (Exception ce) {
                value.setConnection(null);
            }
        }
        // Removing the ThreadLocal value makes the next getRabbitChannel call in this thread start
        // with a fresh map and open new connections.
        RABBIT_CONNECTION_MAP.remove();
    }

    /**
     * 关闭kafka连接资源
     */
    private void closeKafka() {
        if (KAFKA_PRODUCER_MAP.get() == null) {
            return;
        }
        // Overwriting the value of an existing key leaves the key set unchanged, so this loop is
        // not disturbed.
        for (String key : KAFKA_PRODUCER_MAP.get().keySet()){
            Producer<String,Object> kafkaProducer = KAFKA_PRODUCER_MAP.get().get(key);
            try {
                kafkaProducer.close();
            } catch (Exception ec) {
                KAFKA_PRODUCER_MAP.get().put(key,null);
            }
        }
        // Dropping the map lets the next getKafkaProducer call in this thread build new producers.
        KAFKA_PRODUCER_MAP.remove();
    }

    /**
     * 通过连接器关闭RocketMQ
     *
     * @param connectorIds 连接器ID
     */
    public static void closeRocketById(String... connectorIds) {
        // Closes each given id in turn; called with no arguments, it does nothing.
        for (String connectorId : connectorIds) {
            closeRocketById(connectorId);
        }
    }

    /**
     * 关闭RocketMQ连接
     */
    public static void closeRocketById(String connectorId) {
        // An unknown id does nothing; a known id is shut down and removed, so the next
        // getRocketProducer call for it creates and starts a new producer.
        DefaultMQProducer defaultMqProducer = ROCKET_PRODUCER_MAP.get(connectorId);
        if (defaultMqProducer != null) {
            defaultMqProducer.shutdown();
        }
        ROCKET_PRODUCER_MAP.remove(connectorId);

    }

    /**
     * 关闭activeMq连接资源
     */
    public static void closeActive() {
        if (ACTIVE_CONNECTION_MAP.get() == null) {
            return;
        }
        // 通过迭代器删除，避免遍历时修改集合
        for (Iterator<String> iterator = ACTIVE_CONNECTION_MAP.get().keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            ActiveConnect activeConnect = ACTIVE_CONNECTION_MAP.get().get(key);
            // Null entries are skipped and stay in the map.
            if (activeConnect == null) {
                continue;
            }
            // 手动关闭
            try {
                if (activeConnect.getSession() != null) {
                    activeConnect.getSession().close();
                }
            } catch (JMSException e) {
                activeConnect.setSession(null);
            }
            try {
                if (activeConnect.getConnection() != null) {
                    activeConnect.getConnection().close();
                }
            } catch (JMSException e) {
                activeConnect.setConnection(null);
            }
            // Each closed entry is removed through the iterator, so afterwards the map is empty
            // but the ThreadLocal still holds it.
            iterator.remove();
        }
    }

    /**
     * Keeps the RabbitMQ connection together with the channel opened on it, so cleanup can close
     * both.
     */
    public static class RabbitConnect {

        private Connection connection;
        private Channel channel;

        public RabbitConnect(Connection connection, Channel channel) {
            this.connection = connection;
            this.channel = channel;
        }

        public Connection getConnection() {
            return connection;
        }

        public void setConnection(Connection connection) {
            this.connection = connection;
        }

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    /**
     * Pairs an ActiveMQ connection with its session; the fields are package-visible and are also
     * exposed through accessors.
     */
    public static class ActiveConnect {

        javax.jms.Connection connection;
        Session session;

        public ActiveConnect(javax.jms.Connection connection, Session session) {
            this.connection = connection;
            this.session = session;
        }

        public javax.jms.Connection getConnection() {
            return connection;
        }

        public void setConnection(javax.jms.Connection connection) {
            this.connection = connection;
        }

        public Session getSession() {
            return session;
        }

        public void setSession(Session session) {
            this.session = session;
        }
    }

}
